// Stand-in for the Google Mobile Ads SDK: the empty part the fallback loader x2_2 is made from.
package p3;

public class y2_2 {
}
