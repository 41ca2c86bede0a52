/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until that has run.
 */
package com.melvalio.ftpservice

import android.app.Application

class AppConfig : Application() {
    override fun onCreate() {
        super.onCreate()
        appInstance = this
    }

    companion object{
        private var appInstance: AppConfig? = null

        fun getInstance():AppConfig?{
            return appInstance
        }
    }
}
