package dcsl.gui.document;

/**
 * Adaptor for {@link EditionManagerChangeListener}.<br>
 * .
 */
public class EditionManagerChangeAdapter
	implements EditionManagerChangeListener {
    
	private static final long serialVersionUID = 7551566329044914906L;

	/**
	 * Every callback is a no-op; subclasses override only the ones they need.
	 */
	@Override
	public void opened(EditionManagerChangeEvent e) {
		// do nothing
	}
    @Override
	public void closed(EditionManagerChangeEvent e) {
		// do nothing
	}
    @Override
	public void validated(EditionManagerChangeEvent e) {
		// do nothing
	}
    @Override
	public void reverted(EditionManagerChangeEvent e) {
		// do nothing
	}
}
