// Jetifies an AAR as an Android build does, so that a library built on the old support library
// references androidx in its classes and layouts. Run by the build (maven-antrun-plugin, in
// generate-sources) on the AARs in target/aars before tools/android-build.sh unpacks them.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (String path : args) {
            // The processor writes its output to a separate file beside the input, named by
            // appending .jetified to the given path.
            File aar = new File(path), jetified = new File(path + ".jetified");
            processor.transform2(Set.of(new FileMapping(aar, jetified)), true, false);
            // REPLACE_EXISTING is needed because the original AAR still exists; replacing it in
            // place lets tools/android-build.sh unpack the jetified copy under the same path.
            Files.move(jetified.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
