/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore): the base of the objects that a web view hands its pages' calls to. Not the vendor's code. */
package com.uzmap.pkg.uzcore;

public abstract class BridgeObject {
}
