// Stand-in for apimock's interceptor (me.brucezz:apimock, under the obfuscated name its caller
// uses), which no registry serves. On debug builds it answers requests from mock files in the
// given folder; this one only passes every request on to the network.
package me.brucezz.apimock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class b_2 implements Interceptor {

    public b_2(String mockDir) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
