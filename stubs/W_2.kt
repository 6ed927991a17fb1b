// Stand-in for the WebSettings boundary that the system WebView hands in, which can't run here: a
// Proxy of WebSettingsBoundaryInterface that keeps the payment-request flag.
package stubs

import java.lang.reflect.Proxy

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

object W_2 {

    fun create(): WebSettingsBoundaryInterface {
        var payment = false
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSettingsBoundaryInterface::class.java)) { _, method, args ->
            when (method.name) {
                "setPaymentRequestEnabled" -> payment = args[0] as Boolean
                "getPaymentRequestEnabled" -> return@newProxyInstance payment
            }
            // Other settings calls are dropped here and return null, unlike the WebView's own
            // settings.
            null
        } as WebSettingsBoundaryInterface
    }
}
