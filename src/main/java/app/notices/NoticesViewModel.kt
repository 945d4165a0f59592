package app.notices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2

class NoticesViewModel : ViewModel() {
    /**
     * The holder stays private; callers only read it through notices.
     */
    private var _notices = y_2<List<Notice>>()
    val notices: y_2<List<Notice>>
        get() = _notices

    fun postNotices(list: List<Notice>) {
        _notices.i(list)
    }
}
