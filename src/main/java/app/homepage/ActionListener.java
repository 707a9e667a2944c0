package app.homepage;

/**
 * Callback type held by GiftCardTypeAdapter; HomeItemClickListener casts it back to the home screen.
 * It declares no methods.
 */
public interface ActionListener {}
