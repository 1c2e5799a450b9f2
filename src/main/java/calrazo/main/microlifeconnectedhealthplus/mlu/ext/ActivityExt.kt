/*
 * Builds the general ViewModelFactory for an activity and shows a short toast at the bottom. Each
 * extension has a @JvmName top-level twin that takes the activity as a parameter, so Java code can
 * call it as a plain static method.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.ext

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import calrazo.main.microlifeconnectedhealthplus.mlu.ReproduceApplication
import calrazo.main.microlifeconnectedhealthplus.mlu.factory.ViewModelFactory
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

/**
 * @Description: Activity 的扩展方法
 */

/**
 * 获取vm工厂对象
 */
fun Activity.getVmFactory(): ViewModelFactory {
    Logger.w("ActivityExt, getVmFactory()")
    // The cast throws ClassCastException unless the application is a ReproduceApplication. The
    // factory gets this activity as its Context.
    val repository = (applicationContext as ReproduceApplication).reproduceRepository
    return ViewModelFactory(this, repository)
}

/**
 * 获取vm工厂对象, the activity passed in
 */
@JvmName("getVmFactoryOf")
fun getVmFactory(activity: Activity): ViewModelFactory = activity.getVmFactory()

/**
 * 显示toast
 */
fun Activity.showToast(message: String) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    // The y offset of 80 is in pixels from the bottom edge. For text toasts in apps targeting
    // Android 11 or later, the platform ignores setGravity.
    toast.setGravity(Gravity.BOTTOM, 0, 80)
    toast.show()
}

@JvmName("showToastOn")
fun showToast(activity: Activity, message: String) = activity.showToast(message)
