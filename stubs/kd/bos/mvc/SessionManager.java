// Host stand-in: the open pages.
package kd.bos.mvc;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IFormView;
import lombok.Getter;

public class SessionManager {
    @Getter
    private static final SessionManager current = new SessionManager();
    private final Map<String, IFormView> views = new HashMap<>();

    public void addView(IFormView view) {
        views.put(view.getPageId(), view);
    }

    public IFormView getView(String pageId) {
        return views.get(pageId);
    }
}
