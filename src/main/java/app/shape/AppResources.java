/*
 * Groups int constants into nested final holder classes, each with a private constructor so
 * neither it nor the outer class can be instantiated. StyleableIds pairs a twelve-element array
 * with index constants into it.
 */
package app.shape;

public final class AppResources {
    private AppResources() {}

    /**
     * Twelve consecutive values, each one above the previous.
     */
    public static final class AttrIds {
        public static final int attrId1 = 0x7f04034b;
    
        public static final int attrId2 = 0x7f04034c;
    
        public static final int attrId3 = 0x7f04034d;
    
        public static final int attrId4 = 0x7f04034e;
    
        public static final int attrId5 = 0x7f04034f;
    
        public static final int attrId6 = 0x7f040350;
    
        public static final int attrId7 = 0x7f040351;
    
        public static final int attrId8 = 0x7f040352;
    
        public static final int attrId9 = 0x7f040353;
    
        public static final int attrId10 = 0x7f040354;
    
        public static final int attrId11 = 0x7f040355;
    
        public static final int attrId12 = 0x7f040356;
    
        private AttrIds() {}
    }
   
    public static final class LayoutIds {
        public static final int layoutId1 = 0x7f0b000c;
    
        public static final int layoutId2 = 0x7f0b000e;
    
        public static final int layoutId3 = 0x7f0b000f;
    
        public static final int layoutId4 = 0x7f0b0010;
    
        public static final int layoutId5 = 0x7f0b0011;
    
        private LayoutIds() {}
    }
    
    /**
     * Holds a single string constant.
     */
    public static final class StringIds {
        public static final int stringId1 = 0x7f120048;
    
        private StringIds() {}
    }
    
    public static final class StyleableIds {
        /**
         * index0 to index11 address attrIds by position; any value outside 0 to 11 is out of range
         * for the array.
         */
        public static final int index0 = 0;
        public static final int index1 = 1;
        public static final int index2 = 2;
        public static final int index3 = 3;
        public static final int index4 = 4;
        public static final int index5 = 5;
        public static final int index6 = 6;
        public static final int index7 = 7;
        public static final int index8 = 8;
        public static final int index9 = 9;
        public static final int index10 = 10;
        public static final int index11 = 11;
   
        /**
         * Holds the same twelve values as AttrIds in the same order, so indexN reads the value of
         * attrId(N+1); reordering one side without the other breaks that pairing.
         */
        public static final int[] attrIds = {
            0x7f04034b,
            0x7f04034c,
            0x7f04034d,
            0x7f04034e,
            0x7f04034f,
            0x7f040350,
            0x7f040351,
            0x7f040352,
            0x7f040353,
            0x7f040354,
            0x7f040355,
            0x7f040356
        };
        
        private StyleableIds() {}
    }  

    /**
     * Two style constants; like the other holders, this class only groups ints under a name.
     */
    public static final class StyleIds {
        public static final int styleId1 = 0x7f130124;
    
        public static final int styleId2 = 0x7f130125;
    
        private StyleIds() {}
    }
}
