/*
 * Keeps the current notice list in LiveData. postNotices can be called from any thread, and
 * observers receive the value on the main thread.
 */
package app.notices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class NoticesViewModel : ViewModel() {
    private var _notices = MutableLiveData<List<Notice>>()
    val notices: MutableLiveData<List<Notice>>
        get() = _notices

    fun postNotices(list: List<Notice>) {
        _notices.postValue(list)
    }
}
