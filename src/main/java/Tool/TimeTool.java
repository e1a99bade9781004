/*
 * Gives today's date as text, which InterTool.CheckTowDay compares with the stored first-open
 * date.
 */
package Tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeTool {
    /** Today as yyyy-MM-dd. */
    public static String GetDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
