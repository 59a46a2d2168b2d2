package navigation

/** Finds the NavController of a fragment's navigation host (NavHostFragment.findNavController). */
typealias NavigationHelper = androidx.navigation.fragment.NavHostFragment
