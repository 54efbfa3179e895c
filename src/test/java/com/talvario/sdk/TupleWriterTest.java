/*
 * Checks which tuples the writer passes on to the filter engine. Nothing is written while the
 * telematics-logging preference is off. A battery reading equal to the last one seen is skipped,
 * and clear() resets that memory. Each written record comes back from takeAll() as a type name
 * followed by its JSON text.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.engine.FilterEngineStandIn;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.types.CmtRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TupleWriterTest {
    @Test
    public void telematicsSwitchAndBatteryDuplicatesDecideWhatIsWritten() {
        Application app = ApplicationProvider.getApplicationContext();
        TupleWriter writer = new TupleWriter(new DefaultCoreEnv(app));
        // Empties whatever the engine already holds, so the count at the end covers only this
        // test.
        FilterEngineStandIn.get().takeAll();

        writer.record(new BatteryTuple(80, true));
        writer.record(new UserActivity("IN_VEHICLE", 90));
        app.getSharedPreferences("cmt_internal_config", Context.MODE_PRIVATE).edit()
                .putBoolean("phone_telematics_logging", true).commit();
        // This matches the reading given while logging was off, and the test expects it not to be
        // written, so the last battery value is remembered even when nothing was written.
        writer.record(new BatteryTuple(80, true));
        // The level changed from 80 to 79, so this one becomes the first record.
        writer.record(new BatteryTuple(79, true));
        // It is identical to the activity given at startup, yet it is written as the second
        // record, so only battery readings are compared with the last one.
        writer.record(new UserActivity("IN_VEHICLE", 90));
        writer.clear();
        // After clear() the same 79 reading counts as new and becomes the third record.
        writer.record(new BatteryTuple(79, true));
        // A plain string is not a tuple, so the call throws and adds no record.
        assertThrows(CmtRuntimeException.class, () -> writer.record("battery"));

        List<String[]> recorded = FilterEngineStandIn.get().takeAll();
        assertEquals(3, recorded.size());
        assertEquals("{\"level\":79,\"charging\":true}", recorded.get(0)[1]);
        assertEquals("user_activity", recorded.get(1)[0]);
        assertEquals("{\"type\":\"IN_VEHICLE\",\"confidence\":90}", recorded.get(1)[1]);
        assertEquals("battery", recorded.get(2)[0]);
    }
}
