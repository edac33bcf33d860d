// Host stand-in: a page; it keeps the forms shown on it.
package kd.bos.form;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.plugin.FormViewPluginProxy;
import kd.bos.form.plugin.IFormPlugin;
import lombok.Data;

@Data
public class PageView implements IFormView {
    private final String pageId;
    private final String entityId;
    private final List<IFormPlugin> plugIns;
    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final List<FormShowParameter> shownForms = new ArrayList<>();

    /**
     * Ignores the type, unlike the real view, which returns the requested service.
     */
    public Object getService(Class<?> type) {
        return new FormViewPluginProxy(plugIns);
    }

    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }
}
