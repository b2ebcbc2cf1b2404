/*
 * Steps ConnectivityManager's active network through several states and checks what
 * NetUtils.hasConnectivity reports for each. The second argument says whether roaming is allowed.
 */
package com.fenrevel.android.grade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    @Test
    public void onlyAConnectedNetworkCountsAndARoamingOneOnlyWhenRoamingIsOk() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        // With no active network the answer is false, even with roaming allowed.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(NetUtils.hasConnectivity(context, true));

        // This network is roaming and still connecting. It is rejected even with roaming allowed,
        // so the connected state is tested on its own.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTING);
        connecting.setRoaming(true);
        connectivity.setActiveNetworkInfo(connecting);
        assertFalse(NetUtils.hasConnectivity(context, true));

        NetworkInfo connected = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTED);
        connectivity.setActiveNetworkInfo(connected);
        // A connected network that is not roaming counts even when roaming is not allowed.
        assertTrue(NetUtils.hasConnectivity(context, false));

        // The roaming flag is turned on for the network already set. The result then depends only
        // on the second argument: false without roaming allowed, true with it.
        connected.setRoaming(true);
        assertFalse(NetUtils.hasConnectivity(context, false));
        assertTrue(NetUtils.hasConnectivity(context, true));
    }
}
