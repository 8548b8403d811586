package com.raldavo.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import avatar.LoadingEvent
import livedata.EventLiveData
import app.message.Message
import app.message.NavEvent

// Â§ Core Base CoreViewModel

abstract class CoreViewModel<VS : ViewState> : ViewModel() {

    /**
     * LiveData of [NavEvent]s observed by [CoreFragment]
     * */
    val secondaryEvents = EventLiveData<NavEvent>()

    /**
     * LiveData of [Message]s observed by [CoreFragment] and [CoreBottomSheet]
     * */
    val primaryEvents = EventLiveData<Message>()

    /**
     * LiveData of [LoadingEvent]s
     * */
    val tertiaryEvents = EventLiveData<LoadingEvent>()

    /**
     * LiveData used to publish updates to the UI.
     * */
    val viewState = MutableLiveData<VS>()
}
