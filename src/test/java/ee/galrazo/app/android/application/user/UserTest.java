package ee.galrazo.app.android.application.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import ee.galrazo.app.android.AppTest;
import ee.galrazo.app.android.R;

import org.junit.Test;

public class UserTest extends AppTest {

    @Test public void registerByFlashCallAndCompleteProfile() {
        String phoneNo = register("Mati");
        assertEquals("Mati", this.<TextView>find(R.id.userName).getText().toString());
        assertEquals("+372" + phoneNo, this.<TextView>find(R.id.userPhoneNo).getText().toString());
    }
}
