package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogStringUtilTest {
    @Test
    public void protocolToStringReplacesTheLeadingSeparatorWithTheClassName() {
        // the protocol classes build ", field=value..." and let replaceAndAppendChar frame it
        StringBuilder builder = new StringBuilder(", cid=12, page=2");
        assertEquals("ChannelRequest{cid=12, page=2}",
                LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelRequest{", '}'));
    }
}
