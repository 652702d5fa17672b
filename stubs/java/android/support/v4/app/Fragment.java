// Stand-in: ARouter's annotation processor (arouter-compiler 1.5.2) and its navigator look up the old
// support-library Fragment type by name; this app uses androidx and never creates this class.
package android.support.v4.app;

public class Fragment {
}
