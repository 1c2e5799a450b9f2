/*
 * Application subclass that, in onCreate, publishes itself through the companion instance and then
 * sets up the BaseCloud2GApi singleton. The client id and secret come from string resources, and a
 * build flag controls logging. The repository property asks ServiceLocator for a repository on
 * every read.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu

import android.app.Application

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import com.dalrito.model.cloud.api.BaseCloud2GApi

import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class ReproduceApplication : Application() {
    private val appScope = CoroutineScope(Dispatchers.Default)
    val reproduceRepository: ReproduceRepository
        get() = ServiceLocator.provideTasksRepository(this)

    companion object {
        val TAG: String = "ReproduceApplication"
        // Reading this before onCreate has assigned it throws IllegalStateException.
        var instance : ReproduceApplication by Delegates.notNull()
    }
    override fun onCreate() {
        Logger.w("$TAG, onCreate(), ")
        super.onCreate()

        // Assigned before the cloud API call, so code reached from that call can already read
        // instance.
        instance = this
        BaseCloud2GApi.getInstance(this, BaseCloud2GApi.SeverType.CalraZoProductSever,
            getString(R.string.cloud_client_id), getString(R.string.cloud_client_secret), BuildConfig.LOGGER_VISIABLE)
    }
}
