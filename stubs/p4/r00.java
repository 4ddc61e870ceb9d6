// Stand-in for the Google Mobile Ads SDK: the adapter creator passed when making a native ad loader.
package p4;

public class r00 {
}
