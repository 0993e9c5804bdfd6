/*
 * Checks how SbUtil turns an American odd string or a decimal odd into the format chosen in
 * SbSettings. That format is a stored setting, so every check sets it first.
 */
package com.mivovel.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The odds-format rules every screen shows odds by (SbUtil.formatOdds, formatDecimalOdds). */
@RunWith(RobolectricTestRunner.class)
public class OddsFormatTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the format, then formats; the setting persists, so each call must set it again.
     */
    private String us(String odd, int type) {
        SbSettings.setOddType(context, type);
        return SbUtil.formatOdds(context, odd);
    }

    @Test
    public void americanOddsInEachFormat() {
        assertEquals("-110", us("-110", SbConstants.C_US_ODDS));
        assertEquals("+150", us("150", SbConstants.C_US_ODDS));
        // -110 is 1 + 100/110 = 1.909, shown as 1.91; +150 is 1 + 150/100 = 2.5.
        assertEquals("1.91", us("-110", SbConstants.C_DECIMAL_ODDS));
        assertEquals("2.5", us("+150", SbConstants.C_DECIMAL_ODDS));
        assertEquals("9/10", us("-110", SbConstants.C_FRACTIONAL_ODDS));
        // -200 pays 100 per 200, that is 1/2; +150 pays 150 per 100, that is 3/2.
        assertEquals("1/2", us("-200", SbConstants.C_FRACTIONAL_ODDS));
        assertEquals("3/2", us("+150", SbConstants.C_FRACTIONAL_ODDS));
    }

    @Test
    public void decimalOddsInEachFormat() {
        SbSettings.setOddType(context, SbConstants.C_US_ODDS);
        // 1.5 pays 0.5 per unit, that is 100 per 200, so -200; 2.5 pays 1.5, so +150.
        assertEquals("-200", SbUtil.formatDecimalOdds(context, 1.5));
        assertEquals("+150", SbUtil.formatDecimalOdds(context, 2.5));
        // Even money at 1.0 is shown as +100.
        assertEquals("+100", SbUtil.formatDecimalOdds(context, 1.0));
        SbSettings.setOddType(context, SbConstants.C_FRACTIONAL_ODDS);
        assertEquals("3/2", SbUtil.formatDecimalOdds(context, 2.5));
        SbSettings.setOddType(context, SbConstants.C_DECIMAL_ODDS);
        // Decimal output keeps two places ("2.50"), unlike formatOdds, which gives "2.5".
        assertEquals("2.50", SbUtil.formatDecimalOdds(context, 2.5));
    }
}
