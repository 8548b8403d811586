package com.raldavo.core

// Â§ Core Base ViewState

abstract class ViewState
