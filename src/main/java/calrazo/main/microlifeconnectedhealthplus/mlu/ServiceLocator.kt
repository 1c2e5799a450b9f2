/*
 * Holds one shared ReproduceRepository for the process. provideTasksRepository builds a
 * DefaultReproduceRepository over a ReproduceLocalDataSource on its first call and returns that
 * same instance afterwards. Creation runs under a lock on this object, and the field is volatile,
 * so getReproduceRepository sees the stored value from any thread.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu

import android.content.Context

import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.DefaultReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.local.ReproduceLocalDataSource
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

object ServiceLocator {

    @Volatile
    var reproduceRepository: ReproduceRepository? = null

    fun provideTasksRepository(context: Context): ReproduceRepository {
        Logger.w(ReproduceApplication.TAG + ", provideTasksRepository(), ")
        synchronized(this) {
            // Only the first call's context reaches the data source; contexts passed in later
            // calls are not used.
            return reproduceRepository ?: createReproduceRepository(context).also { reproduceRepository = it }
        }
    }

    /**
     * The repository built by provideTasksRepository, or null before the first call.
     */
    @JvmName("getReproduceRepositoryOrNull")
    fun getReproduceRepository(): ReproduceRepository? = reproduceRepository

    private fun createReproduceRepository(context: Context): ReproduceRepository {
        Logger.w(ReproduceApplication.TAG + ", createReproduceRepository(), ")
        val newRepo = DefaultReproduceRepository(createLocalDataSource(context))
        return newRepo
    }

    private fun createLocalDataSource(context: Context): ReproduceRepository {
        Logger.w(ReproduceApplication.TAG + ", createLocalDataSource(), ")
        return ReproduceLocalDataSource(context)
    }
}
