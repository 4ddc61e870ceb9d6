// Stand-in for the Google Mobile Ads SDK: the shared client that native ad loaders are built from.
package p3;

public class l_2 {
}
