/*
 * Pairs a code with a description and gives the description to the picker through IPickerViewData.
 * The picker shows the text while the chosen item still carries its code.
 */
package com.jalmevik.yuelove.data;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A quota option: code is sent back, description is shown.
 */
public class FeeVO implements IPickerViewData {
    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null description is returned as it is.
     */
    @Override
    public String getPickerViewText() {
        return description;
    }
}
