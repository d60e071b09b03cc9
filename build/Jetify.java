/*
 * Command-line tool that rewrites one archive with the jetifier's default config. args[0] is the
 * input file and args[1] the output, so running it with fewer than two arguments ends in
 * ArrayIndexOutOfBoundsException.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Rewrites a support-library AAR to androidx: java -cp 'jetifier/*' Jetify.java in.aar out.aar */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
        // The set holds exactly one mapping, this input to this output.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
