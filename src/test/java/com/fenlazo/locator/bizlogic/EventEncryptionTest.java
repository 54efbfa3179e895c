/*
 * Checks event encryption. The encrypted value must match PubNub's own result for the same message
 * and cipher key, and the message must carry the user's key id. The MeService proxy answers only
 * getEncryptionKey, with the pair key id "key-1" and cipher key "enigma".
 */
package com.fenlazo.locator.bizlogic;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.data.network.pubsub.impl.message.EncryptedMessage;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import io.reactivex.Single;

/** Family events are encrypted so that PubNub clients can read them. */
@RunWith(RobolectricTestRunner.class)
public class EventEncryptionTest {

    @Test
    public void anEventIsEncryptedWithTheUsersKeyAsPubNubDoes() {
        MeService me = (MeService) Proxy.newProxyInstance(MeService.class.getClassLoader(), new Class<?>[]{MeService.class},
                (proxy, method, args) -> {
                    // Any other MeService call fails the test, so encrypt must ask for the key and
                    // nothing else.
                    if (!method.getName().equals("getEncryptionKey")) throw new AssertionError(method.getName());
                    return Single.just(new Pair<>("key-1", "enigma"));
                });

        EncryptedMessage message = new PubNubCryptoServiceImpl(me).encrypt(new JsonPrimitive("yay!")).blockingGet();

        // PubNub's published vector for the message "yay!" under the cipher key "enigma"
        assertEquals("Wi24KS4pcTzvyuGOHubiXg==", message.getMessage());
        // The pair's first element comes back as the message's key id; the second served only as
        // the cipher key.
        assertEquals("key-1", message.getKeyId());
    }
}
