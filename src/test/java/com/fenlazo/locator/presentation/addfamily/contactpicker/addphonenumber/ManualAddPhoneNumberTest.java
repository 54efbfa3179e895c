package com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.Maybe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a member by hand, the phone number: the screen names the member; an empty number can't be
 * sent, an invalid one gets the app's message, and a valid one goes back to the flow in E.164 form.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualAddPhoneNumberTest {

    @Test
    public void anInvalidNumberGetsTheMessage_aValidOneIsReturned() {
        Context app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> name.equals("getUserFinderService")
                ? service(UserFinderService.class, (n, a) -> Maybe.just(new User().setId("kid-1").setName("Sam"))) : null));
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, NavigatorActivity.createIntent(app,
                RingNavigatorActivity.class, new ManualAddPhoneNumberView("kid-1"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Sam's phone number", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        EditText number = activity.findViewById(R.id.phone_number);
        Button send = activity.findViewById(R.id.btn_send_invite);
        assertFalse(send.isEnabled());
        number.setText("12345");
        send.performClick();
        assertEquals("Enter a valid phone number",
                ((TextInputLayout) activity.findViewById(R.id.phone_number_layout)).getError().toString());
        assertFalse(activity.isFinishing());

        number.setText("(650) 253-0000");
        send.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("+16502530000", shadowOf(activity).getResultIntent()
                .getStringExtra(ManualAddPhoneNumberView.EXTRA_PAIRING_PHONE_NUMBER));
    }
}
