/*
 * Wraps a services-layer MarchMadnessNew object as a home list card row that reports the march
 * madness view type. The fully qualified name is needed because this class has the wrapped type's
 * simple name.
 */
package com.allazo.adapters.homeadapter;

/*
 *  Holds the data for march madness card items
 */
public class MarchMadnessNew extends Item {
    private com.mivovel.services.MarchMadnessNew marchMadnessNew;

    public MarchMadnessNew(com.mivovel.services.MarchMadnessNew marchMadnessNew) {
        this.marchMadnessNew = marchMadnessNew;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_MARCH_MADNESS_NEW;
    }

    public com.mivovel.services.MarchMadnessNew getMarchMadnessNew() {
        return marchMadnessNew;
    }

    public void setMarchMadnessNew(com.mivovel.services.MarchMadnessNew marchMadnessNew) {
        this.marchMadnessNew = marchMadnessNew;
    }
}
