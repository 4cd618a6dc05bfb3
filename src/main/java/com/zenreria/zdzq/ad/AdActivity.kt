/*
 * Gives every screen its view binding: it finds the binding class from the subclass's type
 * argument, inflates it by reflection, sets it as content and only then calls initViews, so
 * subclasses can use mBinding there. It also wraps ad calls and a progress dialog, and passes
 * permission results on to PermissionHelper.
 */
package com.zenreria.zdzq.ad

import adnetwork.AdNetwork
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import util.PermissionHelper

/** Base of every screen: inflates the binding of its type argument, and shows the ads. */
abstract class AdActivity<VB : ViewBinding> : Activity() {
    lateinit var mBinding: VB
    lateinit var mContext: Context
    lateinit var activity: Activity
    private var loading: ProgressDialog? = null

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        activity = this
        // Reads only the direct superclass, so this works only for a class declared as
        // AdActivity<SomeBinding>. A subclass of such a class gets a plain Class here, and the
        // cast fails.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        mBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
        initViews()
    }

    fun showAd() = AdNetwork.showInterstitial(this) { onAdClosed() }

    open fun onAdClosed() {}

    fun loadBanner(view: ViewGroup, view2: ViewGroup?) {
        listOfNotNull(view, view2).forEach(AdNetwork::loadBanner)
    }

    fun showLoading(text: String) {
        loading = ProgressDialog.show(this, null, text)
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every screen forwards its results here, so a pending PermissionHelper callback fires
        // whatever the request code was.
        PermissionHelper.onRequestPermissionsResult(grantResults)
    }
}
