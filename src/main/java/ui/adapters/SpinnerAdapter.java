package ui.adapters;
public class SpinnerAdapter extends android.widget.ArrayAdapter<Object> { public SpinnerAdapter(android.content.Context c, java.util.List l) { super(c, 0, l); } }
