/*
 * Contract for list rows that receive the model to display through setModel.
 */
package com.briravio.streetworkoutrankmanager.ui;

import com.lanlator.common.models.IModel;

public interface ModelView {
    public abstract void setModel(IModel model);
}
