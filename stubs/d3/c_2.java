// Stand-in for a Google services result (app set id info) that d3.a_2's task hands on.
package d3;

public final class c_2 {
}
