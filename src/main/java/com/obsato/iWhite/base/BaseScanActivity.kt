/*
 * Activity extending BaseActivity whose initView override does nothing, adding no behaviour.
 */
package com.obsato.iWhite.base

class BaseScanActivity : BaseActivity() {
    override fun initView() {

    }

}
