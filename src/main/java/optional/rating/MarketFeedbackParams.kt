package optional.rating

/**
 * The market and feedback params handed to the praise-dialog library as JSON of these fields.
 */
class MarketFeedbackParams(val marketPackage: String, val feedbackUrl: String, val type: Int)
