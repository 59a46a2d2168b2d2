/*
 * Reports whether the device has an active network, using NetworkCapabilities from API 23 and
 * NetworkInfo below that. The result starts as false and changes only when the lookups find a
 * network.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class CheckInternetConnectionUseCase(private val context: Context):KUseCase<Boolean> {
    override suspend fun invoke(): Boolean {
        var result= false
        val cm= context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            run {
                cm.run {
                    // A null active network or null capabilities leaves result false; only Wi-Fi,
                    // cellular or Ethernet transports give true, so a network with some other
                    // transport, such as Bluetooth alone, gives false.
                    cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                        result=when{
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI)->true
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)->true
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)->true
                            else->false
                        }
                    }
                }
            }
        }else{
            // Backward compatibility beneath API 23 (Marshmallow)
            cm.activeNetworkInfo?.run {
                result=isConnected
            }
        }



        return result
    }
}
