package app.ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

class SwipeDirectionHelper extends BaseDirectionHelper
{

	public SwipeDirectionHelper(RecyclerView recyclerView) {
		super(recyclerView);
	}

	/**
	 * Maps direction index 0 to 1 and index 1 to 3
	 * 
	 * @param directions 
	 * @return int
	 * @throws IllegalArgumentException for any other index
	 */
	@Override
	protected int toDirection(int directions)
	{
		// Only indices 0 and 1 are accepted; anything else throws instead of falling back.
		switch (directions)
		{
		case 0:
			return 1;
		case 1:
			return 3;
		default:
			throw new IllegalArgumentException();
		}
	}

}
