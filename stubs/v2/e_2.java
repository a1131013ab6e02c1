// Stand-in for the renamed Drawable (stubs/): a super-interface of libGDX's Drawable with no members of
// its own, so every Drawable passes where a v2.e_2 is asked for.
package v2;

public interface e_2 {
}
