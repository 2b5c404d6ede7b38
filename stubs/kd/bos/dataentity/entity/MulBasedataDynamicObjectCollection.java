// Host platform stand-in.
package kd.bos.dataentity.entity;

import java.util.*;

public class MulBasedataDynamicObjectCollection extends ArrayList<DynamicObject> {}
