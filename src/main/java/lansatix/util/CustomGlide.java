package lansatix.util;

import e.e.a.e.a_2;

/**
 * Declares no members of its own, so it behaves exactly as its superclass.
 */
public class CustomGlide extends a_2 {
}
