package com.raldavo.core

// Â§ Core Base ViewState

internal abstract class ViewState
