/*
 * Lists notices. onCreate connects a NoticesViewModel to a NoticeAdapter, then asks ConfigManager
 * to load notices. Either callback posts a list to the view model, and its observer passes the
 * list on to the adapter. An empty or failed load shows a toast and does not update the adapter.
 * If the launching intent has "notify" set to "disable", the Up arrow is hidden and back presses
 * are ignored.
 */
package app.notices

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity

class NotificationsActivity : AppCompatActivity() {
    private var viewModel: NoticesViewModel? = null

    companion object {
        private fun bindRecords(activity: NotificationsActivity, adapter: NoticeAdapter, list: List<Notice>?) {
            // A null or empty list leaves the adapter's current rows as they are and only shows
            // the toast.
            if (list.isNullOrEmpty()) {
                Toast.makeText(activity, "No records found", Toast.LENGTH_LONG).show()
                return
            }
            adapter.setNotices(list)
        }
    }


    // Views looked up by id; misses are not cached
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    fun findCachedView(@IdRes id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onBackPressed() {


        // With "disable" the super call is skipped, so neither the system back key nor the toolbar
        // home button finishes this screen.
        if(intent.getStringExtra("notify")=="disable"){
            Log.d("adsdk", "d= "+intent.getStringExtra("notify"))
        }else{
           Log.d("adsdk", "d= "+intent.getStringExtra("notify"))
            super.onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        title = "Notifications"

        if(intent.getStringExtra("notify")=="disable"){
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        else{
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The observer is tied to this activity's lifecycle, so it only delivers while the
        // activity is started.
        viewModel = ViewModelProvider(this).get(NoticesViewModel::class.java)
        val adapter = NoticeAdapter()
        viewModel?.notices?.observe(this) {
            bindRecords(this, adapter, it)
        }


        Log.d("adsdk", "aaaaa")


        // Results go through postValue and the lifecycle-bound observer. Delivery is therefore
        // deferred until after onCreate, by which time the RecyclerView below already has its
        // adapter.
        ConfigManager.getInstance().loadNotices(this, object : NoticesCallback {
            override fun onFailure() {
                // No notices could be read: the empty list shows the no-records toast.
                runOnUiThread { this@NotificationsActivity.viewModel?.postNotices(emptyList()) }
            }

            override fun onSuccess(result: NoticesResult) {
                runOnUiThread { this@NotificationsActivity.viewModel?.postNotices(result.notices) }
            }
        })

        (findCachedView(R.id.rv_notifications) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@NotificationsActivity)
            this.adapter = adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                // Sending Up through onBackPressed makes it follow the same "disable" rule as the
                // back key.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
