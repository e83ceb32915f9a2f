/* Stand-in for the APICloud engine (com.uzmap.pkg.common.util): console levels 0 tip, 1 log, 2 warning, 3 error, 4 debug as the platform's levels. Not the vendor's code. */
package com.uzmap.pkg.common.util;

import android.webkit.ConsoleMessage;

public class ConsoleLevels {

    public static ConsoleMessage.MessageLevel toMessageLevel(int level) {
        ConsoleMessage.MessageLevel[] levels = ConsoleMessage.MessageLevel.values();
        return level >= 0 && level < levels.length ? levels[level] : ConsoleMessage.MessageLevel.LOG;
    }
}
