package com.belvofen.webtv.client.future.util

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R

/**
 * Navigator that adds the new fragment on top of the current one and hides the current one
 * instead of replacing it. Fragments are instantiated using
 * {@link FragmentManager.FragmentFactory}.
 */
@Navigator.Name("fragment")
class HideFragmentNavigator constructor(
    private val context: Context,
    private val fm: FragmentManager,
    private val containerId: Int
) : Navigator<HideFragmentNavigator.Destination>() {

  override fun createDestination() = Destination(this)

  /**
   * NavDestination specific to [HideFragmentNavigator]
   * purposes.
   *
   * This class includes the [androidx.fragment.app.Fragment] that will be navigated to when this
   * destination is the target of a navigation operation.
   */
  class Destination : NavDestination {
    /**
     * Gets the Fragment's class name associated with this destination
     *
     * @throws IllegalStateException when no Fragment class was set.
     */
    val className: String
      get() = mClassName ?: throw IllegalStateException("Fragment class was not set")
    // Read from the layout's replace attribute; default false.
    var replace = false
      private set

    constructor(navigator: Navigator<out NavDestination>) : super(navigator)

    constructor(navigatorName: String) : super(navigatorName)

    override fun onInflate(context: Context, attrs: AttributeSet) {
      super.onInflate(context, attrs)
      val array = context.resources.obtainAttributes(attrs, R.styleable.HideFragmentNavigator)
      val className = array.getString(R.styleable.HideFragmentNavigator_android_name)
      replace = array.getBoolean(R.styleable.HideFragmentNavigator_replace, replace)
      if (className != null) {
        setClassName(className)
      }
      array.recycle()
    }

    /**
     * Sets the Fragment's class name associated with this destination
     *
     * @param className The class name of the Fragment to show when you navigate to this
     * destination
     */
    fun setClassName(className: String): Destination {
      mClassName = className
      return this
    }

    override fun toString(): String {
      val sb = StringBuilder()
      sb.append(super.toString())
      sb.append(" class=")
      if (mClassName == null) {
        sb.append("null")
      } else {
        sb.append(mClassName)
      }
      return sb.toString()
    }

    private var mClassName: String? = null
  }

  class HavHostFragment : NavHostFragment() {
    override fun onCreateNavController(navController: NavController) {
      super.onCreateNavController(navController)
      navController.navigatorProvider.addNavigator(
          HideFragmentNavigator(requireContext(), childFragmentManager, id)
      )
    }
  }

  /**
   * {@inheritDoc}
   * This method should always call
   * {@link FragmentTransaction#setPrimaryNavigationFragment(Fragment)}
   * so that the Fragment associated with the new destination can be retrieved with
   * {@link FragmentManager#getPrimaryNavigationFragment()}.
   * <p>
   * Note that the default implementation commits the new Fragment
   * asynchronously, so the new Fragment is not instantly available
   * after this call completes.
   */
  override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {

    // A transaction after state save would throw, so navigation is dropped instead.
    if (fm.isStateSaved) {
      return null
    }

    var className = destination.className
    // A leading dot is resolved against the app package, e.g. ".Foo" becomes package name plus
    // ".Foo".
    if (className.first() == '.') {
      className = context.packageName + className
    }

    val frag = fm.fragmentFactory.instantiate(context.classLoader, className)
    frag.retainInstance = true
    // The current primary fragment stays added and is hidden under the new one rather than
    // removed.
    val future = fm.primaryNavigationFragment
    frag.arguments = args
    val ft = fm.beginTransaction()

    var enterAnim = navOptions?.enterAnim ?: -1
    var exitAnim = navOptions?.exitAnim ?: -1
    var popEnterAnim = navOptions?.popEnterAnim ?: -1
    var popExitAnim = navOptions?.popExitAnim ?: -1
    // Once any animation is set, unset ones become 0 because setCustomAnimations needs all four.
    if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
      enterAnim = if (enterAnim != -1) enterAnim else 0
      exitAnim = if (exitAnim != -1) exitAnim else 0
      popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
      popExitAnim = if (popExitAnim != -1) popExitAnim else 0
      ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
    }

    ft.add(containerId, frag)
    if (future != null) {
      ft.hide(future)
      // A hidden playback fragment is capped at CREATED so it stops; other fragments stay STARTED.
      ft.setMaxLifecycle(future, if (FutureUtils.isPlayback(future)) Lifecycle.State.CREATED else Lifecycle.State.STARTED
      )
    }

    // The back stack entry lets popBackStack undo the add and hide together, restoring the
    // previous fragment.
    ft.addToBackStack(null).setPrimaryNavigationFragment(frag).setReorderingAllowed(true).commit()
    return destination
  }

  override fun popBackStack(): Boolean {
    // Pops synchronously so the result reflects whether anything was popped.
    return fm.popBackStackImmediate()
  }

}
