package com.talroren.doctor.presentation.util

import kotlinx.coroutines.flow.FlowCollector

// Start block for multipleSourceFlow; emits nothing.
internal val multipleSourceFlowBlock: suspend FlowCollector<Result<Any>>.() -> Unit = {}
