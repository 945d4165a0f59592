/*
 * Gives every subclassed ViewModel a SnapRecordStore, resolved lazily from Koin on first access.
 */
package com.garbedor.snap.ui.base

import androidx.lifecycle.ViewModel
import com.garbedor.snap.data.SnapRecordStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel : ViewModel(), KoinComponent {
    protected val cache: SnapRecordStore by inject()
}
