package items;

import com.lanlator.common.models.IModel;

import app.model.ScheduleModel2;

/** Schedule row wrapper: a list item holding one schedule entry. */
public class TaskListener implements IModel {
    private final ScheduleModel2 model;

    public TaskListener(ScheduleModel2 model) {
        this.model = model;
    }

    public ScheduleModel2 getModel() {
        return model;
    }
}
