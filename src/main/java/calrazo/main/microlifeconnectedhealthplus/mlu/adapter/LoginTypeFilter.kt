package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

/**
 * The pages of the login pager, in order; page 10 (TEN) is the one that offers the sign-in modes.
 */
enum class LoginTypeFilter {
    ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN
}
