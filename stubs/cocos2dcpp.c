/* Stand-in for the game's native cocos2d-x library: empty, so that System.loadLibrary("cocos2dcpp") finds it. */
