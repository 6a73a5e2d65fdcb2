/*
 * Holds, for the whole process, a pass/fail flag per image position: verifyInit empties it, update
 * records a result, removeVerifyItem drops one, and verify reads it.
 */
package com.obsato.iWhite.manager

import com.obsato.iWhite.utils.LogUtils

//保存图片的验证结果
object ImageVerifyManager {
    /**
     * 存储图片的验证结果
     */
    private val mVerifyResult = LinkedHashMap<Int, Boolean>()

    /**
     * 初始化图片的验证结果
     */
    fun verifyInit(){
        mVerifyResult.clear()
    }

    /**
     * 移除图片的验证结果
     */
    fun removeVerifyItem(position: Int){
        mVerifyResult.remove(position)
    }

    /**
     * 获取图片是否验证通过
     */
    fun verify(position: Int):Boolean{
        // A position with no entry reads as false.
        return mVerifyResult[position] == true
    }

    /**
     * 更新图片的验证结果
     */
    fun update(position: Int,verify: Boolean){
        LogUtils.debug("更新Position:${position} ,verify:${verify}")
        mVerifyResult[position] = verify
    }

}
