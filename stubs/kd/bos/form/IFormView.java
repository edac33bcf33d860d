// Host stand-in.
package kd.bos.form;

public interface IFormView {

    String getPageId();
    String getEntityId();
    FormShowParameter getFormShowParameter();
    Object getService(Class<?> type);
    void showForm(FormShowParameter parameter);
}
